/*
 * Shows the activity_picker layout as this activity's content and holds no other logic.
 */
package easy.file.picker

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class PickerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picker)
    }
}
