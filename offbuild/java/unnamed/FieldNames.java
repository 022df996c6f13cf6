package unnamed;

/**
 * Option set for the JSON keys "nm", "ind", "ks" and "hd".
 */
public final class FieldNames {

  /**
   * Static and final, so one option set serves every use of these four keys.
   */
  public static final JsonTokenReader.FieldOptions FIELD_NAMES = JsonTokenReader.FieldOptions.create("nm", "ind", "ks", "hd");
}
