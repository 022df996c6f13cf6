package unnamed;

/**
 * Deletes every magic draw row in one statement, with no WHERE clause.
 */
public final class MagicDrawDeleteAll extends SharedQueryStatement {

	public MagicDrawDeleteAll(final BaseDatabase __db) {
		super(__db);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM MagicDrawRemote";
	}
}
