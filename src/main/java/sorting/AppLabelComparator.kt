package sorting

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/** Orders installed apps by the label that the launcher shows. */
class AppLabelComparator(private val kind: Int, private val packageManager: PackageManager) : Comparator<Any> {

    override fun compare(first: Any, second: Any) = compareValues(label(first), label(second))

    private fun label(app: Any) = packageManager.getApplicationLabel(app as ApplicationInfo).toString()
}
