/*
 * Lists templates by project name, with an optional single-choice radio mark. Two templates are
 * treated as the same one when both template id and project name match; this test drives the
 * repeat-tap check, the checked icon, `indexOfSelected` and the diff identity. The selection is
 * held as the selected object plus a cached row index. After the list is replaced, the index is
 * recomputed by that same match so the mark follows the template. Only the listener constructor
 * enables choosing; the no-argument constructor hides the radio icon.
 */
package com.ixsanix.jshlht.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ViewTemplateItemBinding;
import com.ixsanix.jshlht.entity.Template;

import java.util.List;

public class TemplatesAdapter extends RecyclerView.Adapter<ViewHolder<ViewTemplateItemBinding>> {
    private List<Template> templates;

    private Template selectedTemplate;
    /**
     * Row index of the selected template in the current list, or -1 when it is absent; used to
     * clear the old row's mark on the next choice.
     */
    private int selectedPosition = -1;

    private final boolean selectable;
    private TemplateSelectListener listener;

    public TemplatesAdapter(TemplateSelectListener listener) {
        this.listener = listener;
        this.selectable = true;
    }

    public TemplatesAdapter() {
        this.selectable = false;
    }

    /**
     * Nothing changes unless a listener was supplied. The old row is refreshed first, then the new
     * one, and both rebind against the new `selectedTemplate`. Example: with row 2 selected,
     * tapping row 5 redraws row 2 unchecked, sets the index to 5, redraws row 5 checked, and then
     * calls `onSelect`.
     */
    private void onItemClick(ViewHolder holder, View v){
        int position = holder.getAbsoluteAdapterPosition();
        // Rejects taps from detached holders and positions beyond a list that has since shrunk.
        if (position == RecyclerView.NO_POSITION || position >= templates.size()) return;

        Template item = templates.get(position);
        if (selectedTemplate != null && selectedTemplate.getTemplateId() == item.getTemplateId()
                && TextUtils.equals(selectedTemplate.getProjectName(), item.getProjectName())
        ){//避免重复选择
            return;
        }
        if (this.listener != null){
            selectedTemplate = item;
            if (selectedPosition > -1){
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
            listener.onSelect(item);
        }

    }

    /**
     * A null or empty current list has nothing to diff against, so it takes a full refresh.
     * Otherwise the diff is computed against the old list before the field is swapped. The
     * selected index is recomputed before dispatch, so any rebind triggered by the updates sees
     * the new list.
     */
    public void updateTemplates(List<Template> templates){
        if (this.templates == null || this.templates.isEmpty()){
            setTemplates(templates);
        }else {
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DataDiffCallback(this.templates, templates));
            this.templates = templates;
            selectedPosition = indexOfSelected();
            diffResult.dispatchUpdatesTo(this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewTemplateItemBinding> holder, int position) {
        ViewTemplateItemBinding binding = holder.binding;
        Template template = templates.get(position);
        String name = template.getProjectName();
        binding.tvName.setText(name);

        // The checked mark matches on template id and project name.
        binding.rbSelect.setImageResource(selectedTemplate!=null && selectedTemplate.getTemplateId() == template.getTemplateId()
                && TextUtils.equals(selectedTemplate.getProjectName(), template.getProjectName())
                ? R.drawable.ic_radio_checked : R.drawable.ic_radio_unckecked);
    }

    @NonNull
    @Override
    public ViewHolder<ViewTemplateItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<ViewTemplateItemBinding> holder = new ViewHolder<>(ViewTemplateItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false));
        holder.itemView.setOnClickListener( v-> {
            onItemClick(holder, v);
        });
        // Only visibility depends on the mode; binding still sets the icon image in both modes.
        if (selectable){
            holder.binding.rbSelect.setVisibility(View.VISIBLE);
        }else {
            holder.binding.rbSelect.setVisibility(View.GONE);
        }
        return holder;
    }

    public void setTemplates(List<Template> templates){
        this.templates = templates;
        selectedPosition = indexOfSelected();
        notifyDataSetChanged();
    }

    /**
     * Linear scan returning the first match. It gives -1 when nothing is selected, when the list
     * is null, or when the selected template is not in the list; `selectedTemplate` itself stays
     * set in every case.
     */
    private int indexOfSelected() {
        if (selectedTemplate == null || templates == null) return -1;
        for (int i = 0; i < templates.size(); i++) {
            Template t = templates.get(i);
            if (t.getTemplateId() == selectedTemplate.getTemplateId()
                    && TextUtils.equals(t.getProjectName(), selectedTemplate.getProjectName())) return i;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return this.templates == null ? 0 : this.templates.size();
    }

    public interface TemplateSelectListener{
        void onSelect(Template template);
    }

    /**
     * Rows are matched by template id plus project name and counted unchanged while cert type and
     * login name are equal. A matched row whose cert type or login name differs is rebound;
     * changes to other fields produce no update.
     */
    public static class DataDiffCallback extends DiffUtil.Callback {

        private List<Template> oldTemplates;
        private List<Template> newTemplates;

        public DataDiffCallback(List<Template> oldTemplates, List<Template> newTemplates) {
            this.oldTemplates = oldTemplates;
            this.newTemplates = newTemplates;
        }

        @Override
        public int getOldListSize() {
            return oldTemplates != null ? oldTemplates.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newTemplates != null ? newTemplates.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Template oldTemplate = oldTemplates.get(oldItemPosition);
            Template newTemplate = newTemplates.get(newItemPosition);

            return oldTemplate.getTemplateId() == newTemplate.getTemplateId()
                    && TextUtils.equals(oldTemplate.getProjectName(), newTemplate.getProjectName());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Template oldTemplate = oldTemplates.get(oldItemPosition);
            Template newTemplate = newTemplates.get(newItemPosition);

            return TextUtils.equals(oldTemplate.getCertType(), newTemplate.getCertType())
                    && TextUtils.equals(oldTemplate.getLoginName(), newTemplate.getLoginName());
        }
    }
}
