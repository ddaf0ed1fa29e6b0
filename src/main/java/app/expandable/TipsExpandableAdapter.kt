/*
 * Feeds an expandable list from a list of header strings as groups and a map from each header to
 * its child strings. Every child lookup goes from group position to header text to the map entry,
 * so a header with no map entry throws at the !! there. Group and child views reuse a recycled
 * view when one is given and otherwise inflate one; headers are drawn bold.
 */
package app.expandable

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.welberio.phototips.R

class TipsExpandableAdapter(_context: Context, _listDataHeader: List<String>,
                            _listDataChild: HashMap<String, List<String>>) : BaseExpandableListAdapter() {
    private val context: Context = _context
    private val listDataHeader: List<String> = _listDataHeader
    private val listDataChild: HashMap<String, List<String>> = _listDataChild

    /**
     * Looks up by header text, so two groups with the same header share one child list.
     */
    override fun getChild(groupPosition: Int, childPosititon: Int): Any {
        return listDataChild[listDataHeader[groupPosition]]!![childPosititon]
    }

    /**
     * Child ids are only the position inside their group, so children of different groups can have
     * the same id.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean,
                              convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val childText = getChild(groupPosition, childPosition) as String
        if (convertView == null) {
            val infalInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied from this parent.
            convertView = infalInflater.inflate(R.layout.list_item, null)
        }
        val txtListChild = convertView!!.findViewById<View>(R.id.lblListItem) as TextView
        txtListChild.text = childText
        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return listDataChild[listDataHeader[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return listDataHeader[groupPosition]
    }

    override fun getGroupCount(): Int {
        return listDataHeader.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val headerTitle = getGroup(groupPosition) as String
        if (convertView == null) {
            val infalInflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = infalInflater.inflate(R.layout.list_group, null)
        }
        val lblListHeader = convertView!!.findViewById<View>(R.id.lblListHeader) as TextView
        lblListHeader.setTypeface(null, Typeface.BOLD)
        lblListHeader.text = headerTitle
        return convertView
    }

    /**
     * With unstable ids the list cannot match ids across data changes.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
