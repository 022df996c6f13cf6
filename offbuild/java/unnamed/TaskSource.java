/*
 * Single-method interface whose getResult supplies a Settings2 value.
 */
package unnamed;

public interface TaskSource {
    Settings2 getResult();
}
