/*
 * Inflates the settings layout and, once the view exists, wires three controls: a theme spinner, a
 * privacy policy button and a rate button. The spinner starts on the saved theme. Each selection
 * goes to ThemeHelper along with whether it differs from the saved theme. The two buttons hand off
 * to GdprHelper and StoreLauncher.
 */
package app.articles2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.fragment.app.Fragment
import app.main.GdprHelper.instance as GdprHelper
import app.main.PrefsStore.instance as PrefsStore
import app.main.StoreLauncher.instance as StoreLauncher
import app.main.ThemeHelper.instance as ThemeHelper
import com.welberio.phototips.R

/**
 * The theme choice, the privacy policy and rating this app.
 */
class SettingsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val themes = resources.getStringArray(R.array.theme_names)
        val spinner = view.findViewById<Spinner>(R.id.theme_spinner)
        // indexOf gives -1 when the saved theme is not in theme_names, and maxOf turns that into
        // 0, so the first theme shows instead of an invalid position.
        spinner.setSelection(maxOf(0, themes.indexOf(PrefsStore.getTheme(requireContext()))))
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, item: View?, position: Int, id: Long) {
                // The spinner's entries are taken to follow theme_names by position, so both must
                // list the themes in the same order.
                val theme = themes[position]
                // The last argument is true only when the picked theme differs from the saved one.
                // A callback for the theme already saved, such as the spinner reporting its
                // starting selection, is therefore passed on as no change.
                ThemeHelper.applyTheme(requireContext(), theme, view, theme != PrefsStore.getTheme(requireContext()))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        view.findViewById<View>(R.id.privacy_policy_button).setOnClickListener {
            GdprHelper.openPrivacyPolicy(requireContext())
        }
        view.findViewById<View>(R.id.rate_button).setOnClickListener {
            StoreLauncher.openStore(requireContext(), "CURRENT", null)
        }
    }
}
