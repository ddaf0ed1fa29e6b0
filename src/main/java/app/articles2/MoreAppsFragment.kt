/*
 * Builds a plain list of app names and, on a tap, asks StoreLauncher to open the store page for
 * the package at the same position.
 */
package app.articles2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.main.StoreLauncher.instance as StoreLauncher
import com.welberio.phototips.R

/**
 * A list of apps; a tap opens that app's store page.
 */
class MoreAppsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The names and packages arrays are paired by index, so both resources must keep the same
        // order and length: a tap on row 2 opens packages[2], and a package array shorter than the
        // names array throws on the rows past its end.
        val packages = resources.getStringArray(R.array.more_apps_packages)
        val list = ListView(requireContext())
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                resources.getStringArray(R.array.more_apps_names))
        list.setOnItemClickListener { _, _, position, _ ->
            StoreLauncher.openStore(requireContext(), null, packages[position])
        }
        return list
    }
}
