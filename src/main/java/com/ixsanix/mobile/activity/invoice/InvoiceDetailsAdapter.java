/*
 * Shows rows of label and value text for InvoiceDetailsActivity, one adapter_invoice_details
 * layout per row. types and values are parallel lists: row i shows types[i] next to values[i]. The
 * row count comes from types alone, so values must be at least as long or binding throws.
 */
package com.ixsanix.mobile.activity.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<String> types = new ArrayList<String>();
    public List<String> values = new ArrayList<String>();

    /**
     * Replaces the empty default lists with the caller's lists themselves, so these must not be
     * null.
     */
    public InvoiceDetailsAdapter(Context context, List<String> types, List<String> values){
        this.context = context;
        this.types = types;
        this.values = values;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class InvoiceDetailsAdaptionViewHolder extends RecyclerView.ViewHolder{

        public TextView typeText;
        public TextView valueText;

        public InvoiceDetailsAdaptionViewHolder(@NonNull View itemView) {
            super(itemView);

            typeText = (TextView)itemView.findViewById(R.id.tv_invdettype);
            valueText = (TextView)itemView.findViewById(R.id.tv_invdetvalue);
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the labels. Callers keep both lists the same length by always adding pairs.
        return types.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always succeeds because onCreateViewHolder only creates this holder type.
        InvoiceDetailsAdaptionViewHolder holderPar = (InvoiceDetailsAdaptionViewHolder) holder;
        String type = types.get(position);
        String value = values.get(position);

        holderPar.typeText.setText(type);
        holderPar.valueText.setText(value);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //item子布局
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_invoice_details, parent, false);

        InvoiceDetailsAdaptionViewHolder testViewHolder = new InvoiceDetailsAdaptionViewHolder(view);

        return testViewHolder;
    }
}
