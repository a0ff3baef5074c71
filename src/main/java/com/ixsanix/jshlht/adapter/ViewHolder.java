/*
 * Generic recycler holder that keeps a view binding and uses the binding's root view as
 * `itemView`. Both context getters return that root's context.
 */
package com.ixsanix.jshlht.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class ViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {

    public final T binding;

    /**
     * Package-private, so only classes in this package can create holders.
     */
    ViewHolder(@NonNull T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public Context getContext2() {
        return this.binding.getRoot().getContext();
    }

    public Context getContext() {
        return getContext2();
    }
}
