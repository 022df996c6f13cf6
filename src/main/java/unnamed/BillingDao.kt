package unnamed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Access to BillingDb: the products offered for sale and the purchases billing reported. The
 * LiveData queries run again whenever their table changes.
 */
@Dao
interface BillingDao {

    @Query("SELECT * FROM PurchaseItem")
    fun getProducts(): LiveData<List<PurchaseItem>>

    @Query("SELECT * FROM PurchasedItem")
    fun getPurchases(): LiveData<List<PurchasedItem>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProducts(products: List<PurchaseItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPurchases(purchases: List<PurchasedItem>)

    @Query("DELETE FROM PurchasedItem")
    fun deleteAllPurchases()
}
