package unnamed

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.draranor.feature_template.framework.room.TemplateDB

object TemplateLoader {
    var basePath = ""

    var authProvider: TemplateEditHost? = null

    /**
     * Called where the app starts its modules (initRemoteData): the templates live under the
     * files folder, the module's preferences are opened, and the host is kept last, since
     * TemplateHomeFragment waits for it (templateLoadCoroutine) before it shows the lists.
     */
    fun initTemplateLoader(context: Context, host: TemplateEditHost) {
        basePath = context.filesDir.canonicalPath
        PreferencesHolder4.prefs =
            context.getSharedPreferences("TemplatePref", Context.MODE_PRIVATE)
        authProvider = host
    }

    /**
     * Double-checked creation. The unlocked read skips locking once the database exists. The
     * re-read under LOCK stops two callers from each building one.
     */
    fun getTemplateDao(application: Application): TemplateDao {
        val context = application.applicationContext
        var instance = TemplateDB.INSTANCE
        if (instance == null) {
            synchronized(TemplateDB.LOCK) {
                instance = TemplateDB.INSTANCE
                if (instance == null) {
                    val appContext = context.applicationContext
                    val room = Room.databaseBuilder(
                        appContext,
                        TemplateDB::class.java,
                        "template_database"
                    ).build()
                    instance = room
                    TemplateDB.INSTANCE = instance
                }
            }
        }
        return instance!!.templateDao()
    }

    /**
     * Build template folder path
     */
    fun buildPath(template: TemplateModel): String {
        return basePath + "/" + template.category + "/" + template.id + "_" + template.version
    }

    /**
     * Build zip file path
     */
    fun buildZipPath(template: TemplateModel): String {
        // e.g. base/cat/12_3.zip, placed beside the folder base/cat/12_3.
        return buildPath(template) + ".zip"
    }

    internal suspend fun getAuth(): String {
        val provider = authProvider
        // Falls back to the literal "auth" when no provider is set or it returns null.
        return provider?.loadData() ?: "auth"
    }

    //resetting the above auth value
    internal suspend fun resetAndGetAuth(): String {
        val provider = authProvider
        // Same fallback as getAuth when no provider is set or it returns null.
        return provider?.runTask() ?: "auth"
    }
}
