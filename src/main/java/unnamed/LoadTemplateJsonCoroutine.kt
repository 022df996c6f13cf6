/*
 * Reads a template's info.json, parses it with Gson into a TemplateInfo kept on the view model,
 * posts JSON_LOAD_SUCCESS and then starts bitmap parsing on the Default dispatcher. Any exception
 * before the launch clears the template state and posts JSON_LOAD_ERROR instead.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset

suspend fun loadTemplateJson(viewModel: TemplateEditViewModel, context: Context) {
    try {
        val template = viewModel.template
        // Uses the same layout as TemplateLoader.buildPath: base /files, category art, id 7 and
        // version 2 give /files/art/7_2.
        val basePath =
            TemplateLoader.basePath + "/" + template.category + "/" + template.id + "_" + template.version
        val jsonPath = "$basePath/info.json"

        var content: String? = null
        try {
            val file = File(jsonPath)
            val stream = FileInputStream(file)
            val buffer = ByteArray(stream.available())
            stream.read(buffer)
            stream.close()
            val charset = Charset.defaultCharset()
            content = String(buffer, charset)
        } catch (e: IOException) {
            // A read failure is only printed and leaves content null; Gson then returns null, the
            // non-null TemplateInfo declaration throws, and the outer catch still reports the
            // error.
            e.printStackTrace()
        }

        val gson = com.google.gson.GsonBuilder().create()
        val type = object : TypeToken<TemplateInfo>() {}.type
        val templateInfo: TemplateInfo = gson.fromJson(content, type)
        viewModel.bitmapLoader = templateInfo
        viewModel.loadState.postValue(TemplateEditViewModel.EditState.JSON_LOAD_SUCCESS)

        viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
            ParseSelectedImageBitmapJob(context, viewModel).parse()
        }
    } catch (e: Exception) {
        Log.e("TemplateEditViewModel", "loadTemplateFromJson: ", e)
        viewModel.clearTemplateState()
        viewModel.loadState.postValue(TemplateEditViewModel.EditState.JSON_LOAD_ERROR)
    }
}
