/*
 * Shows seal entries as rows with a name and a radio icon, where an `isGranted` value of "1" draws
 * the icon checked and any other value draws it unchecked. Selection is written straight into the
 * entity objects of the list passed in, so callers read the result from those same objects through
 * `getSeals` or `hasAnyGranted`. Row taps toggle one entry only while `selectable` is true, and
 * `selectAll` and `deselectAll` set every entry at once.
 */
package com.ixsanix.jshlht.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ViewSealTypeSelectorItemBinding;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelSeal;

import java.util.List;

public class SealTypeSelectorAdapter extends RecyclerView.Adapter<ViewHolder<ViewSealTypeSelectorItemBinding>>{

    private List<CompanyUserAuthModelSeal> seals;
    private boolean selectable; //是否可选择，为true时开启选择

    /**
     * A non-selectable adapter resets every flag to "0" so all rows draw unchecked; calling
     * `setSelectable(true)` later does not bring the old flags back.
     */
    public SealTypeSelectorAdapter(List<CompanyUserAuthModelSeal> companyUserAuthModelSeals, boolean selectable) {
        this.seals = companyUserAuthModelSeals;
        this.selectable = selectable;
        if (!selectable && companyUserAuthModelSeals!=null){
            for (CompanyUserAuthModelSeal seal : companyUserAuthModelSeals) {
                seal.setIsGranted("0");
            }
        }
    }

    /**
     * The position is read at tap time, so it matches the row's current place in the list. The
     * bounds check turns away `NO_POSITION` (-1) and positions past a list that has shrunk.
     */
    private void toggleSeal(ViewHolder holder, View v){
        if (!selectable) return;
        int position = holder.getAbsoluteAdapterPosition();
        if (position < 0 || position >= seals.size()){
            return;
        }
        CompanyUserAuthModelSeal seal = seals.get(position);

        if (seal == null) return;
        // "1" becomes "0", and anything else, including null, becomes "1"; `notifyItemChanged`
        // rebinds the row so the icon follows the flag.
        if ("1".equals(seal.getIsGranted())){
            seal.setIsGranted("0");
        }else {
            seal.setIsGranted("1");
        }
        notifyItemChanged(position);
    }

    public List<CompanyUserAuthModelSeal> getSeals(){
        return seals;
    }

    /**
     * Returns at the first entry flagged "1", so a list with entry 3 granted stops after three
     * checks; a null or empty list gives false.
     */
    public boolean hasAnyGranted(){
        if (seals == null || seals.isEmpty()){
            return false;
        }
        for (CompanyUserAuthModelSeal seal : seals) {
            if ("1".equals(seal.getIsGranted())){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewSealTypeSelectorItemBinding> holder, int position) {
        CompanyUserAuthModelSeal seal = seals.get(position);
        if (seal == null) return;
        holder.binding.tvName.setText(seal.getSealTypeName());
        if ("1".equals(seal.getIsGranted())){
            holder.binding.rbSelect.setImageResource(R.drawable.ic_radio_checked);
        }else {
            holder.binding.rbSelect.setImageResource(R.drawable.ic_radio_unckecked);
        }
    }

    @NonNull
    @Override
    public ViewHolder<ViewSealTypeSelectorItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<ViewSealTypeSelectorItemBinding> holder = new ViewHolder<>(ViewSealTypeSelectorItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // The listener is attached once per holder and looks up the position only when tapped, so
        // it stays correct after the holder is recycled for another row.
        holder.itemView.setOnClickListener(v -> {
            toggleSeal(holder, v);
        });
        return holder;
    }

    public void selectAll(){
        if (seals == null || seals.isEmpty()){
            return;
        }
        for (CompanyUserAuthModelSeal seal : seals) {
            seal.setIsGranted("1");
        }
        // Every row may have changed, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public void deselectAll(){
        if (seals == null || seals.isEmpty()){
            return;
        }
        for (CompanyUserAuthModelSeal seal : seals) {
            seal.setIsGranted("0");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return seals == null ? 0 : seals.size();
    }

    /**
     * Only changes how later taps behave; no flags are changed and no rows are rebound.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
