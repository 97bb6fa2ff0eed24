// Stands for RecyclerView.ViewHolder: the views of one list row.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemHolder extends RecyclerView.ViewHolder {
    protected ListItemHolder(View itemView) {
        super(itemView);
    }
}
