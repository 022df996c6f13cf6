package unnamed;

/**
 * Deletes every mosaic row in one statement, with no WHERE clause.
 */
public final class MosaicDrawDeleteAll extends SharedQueryStatement {

	public MosaicDrawDeleteAll(final BaseDatabase __db) {
		super(__db);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM MosaicDrawRemote";
	}
}
