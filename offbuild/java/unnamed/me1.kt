/*
 * Runs the wrapped SQLiteStatement as an insert (row id) or as an update/delete (rows affected).
 */
package unnamed

import android.database.sqlite.SQLiteStatement

class me1(@JvmField val b: SQLiteStatement) : le1(b), ou3 {
    override fun C0(): Long = b.executeInsert()

    override fun w(): Int = b.executeUpdateDelete()
}
