/*
 * Extends RecyclerView so that a separate empty view replaces the list while the adapter holds no
 * items. setAdapter moves one shared observer from the old adapter to the new one, and that
 * observer calls back through refreshEmptyState when the data changes. setEmptyView and setAdapter
 * each refresh the state at once, so they can be called in either order.
 */
package com.welberio.phototips.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ArticlesRecyclerView extends RecyclerView {
    private View emptyView;
    /**
     * Tied to this instance so it can be taken off the adapter it was put on; it only overrides
     * onChanged, so item-range notifications leave the empty state unchanged.
     */
    private final ArticlesAdapterObserver dataObserver = new ArticlesAdapterObserver(this);

    public ArticlesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    /**
     * The view shown in place of the list while the adapter has no items.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public static final void refreshEmptyState(ArticlesRecyclerView recyclerView) {
        recyclerView.updateEmptyView();
    }

    private void updateEmptyView() {
        int empty;
        // Does nothing until both an empty view and an adapter are set, leaving both visibilities
        // as they were.
        if (this.emptyView == null || getAdapter() == null) {
            return;
        }
        RecyclerView.Adapter<?> adapter = getAdapter();
        // With 3 items empty stays 0 and the list shows; with 0 items empty becomes 1 and the
        // empty view shows.
        if (adapter == null || adapter.getItemCount() != 0) {
            empty = 0;
        } else {
            empty = 1;
        }
        View view = this.emptyView;
        Intrinsics.checkNotNull(view);
        // Exactly one of the two views is visible.
        view.setVisibility(empty != 0 ? View.VISIBLE : View.GONE);
        setVisibility(empty != 0 ? View.GONE : View.VISIBLE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView
    public void setAdapter(RecyclerView.Adapter newAdapter) {
        // Unregistering first stops a replaced adapter's later changes from toggling this view.
        if (getAdapter() != null) {
            RecyclerView.Adapter adapter = getAdapter();
            if (adapter != null) {
                adapter.unregisterAdapterDataObserver(this.dataObserver);
            }
        }
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(this.dataObserver);
        }
        super.setAdapter(newAdapter);
        updateEmptyView();
    }
}
