/*
 * Refreshes the owning ArticlesRecyclerView's empty view whenever its adapter reports a full data
 * change; the view registers this observer on each adapter it is given.
 */
package com.welberio.phototips.model;

import androidx.recyclerview.widget.RecyclerView;

public final class ArticlesAdapterObserver extends RecyclerView.AdapterDataObserver {
    final ArticlesRecyclerView recyclerView;

    ArticlesAdapterObserver(ArticlesRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public void onChanged() {
        super.onChanged();
        ArticlesRecyclerView.refreshEmptyState(this.recyclerView);
    }
}
