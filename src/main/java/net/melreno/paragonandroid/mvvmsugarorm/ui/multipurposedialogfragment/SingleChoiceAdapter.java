/*
 * Shows a list of AnyTenFields as single-choice radio rows whose checked state follows the view
 * model's selected-choice LiveData. Each row holder observes that LiveData once, when it is
 * created, and compares each new value with the item it currently shows. bind() swaps that item
 * and syncs the radio at once. A radio click only calls toggleSelection, so the checked state
 * changes through the LiveData and its observers.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.databinding.ItemSingleChoiceForMultipurposeDialogFragmentBinding;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.anyfields.AnyTenFields;

public class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.ViewHolder> {

    /**
     * Kept by reference, so getItemCount and onBindViewHolder see the caller's list as it is at
     * each call.
     */
    private final ArrayList<AnyTenFields> items;
    private final MultipurposeDialogFragmentViewModel viewModel;
    private final LifecycleOwner lifecycleOwner;

    public SingleChoiceAdapter(ArrayList<AnyTenFields> items, MultipurposeDialogFragmentViewModel viewModel, LifecycleOwner lifecycleOwner) {
        this.items = items;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        ItemSingleChoiceForMultipurposeDialogFragmentBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_single_choice_for_multipurpose_dialog_fragment,
                parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemSingleChoiceForMultipurposeDialogFragmentBinding binding;
        /**
         * The observer reads this at callback time, so a recycled holder compares against its
         * latest item. It stays null before the first bind, which leaves the radio unchecked.
         */
        private AnyTenFields boundItem;

        ViewHolder(ItemSingleChoiceForMultipurposeDialogFragmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Manual radio update, registered once per row view
            viewModel.getSelectedChoice().observe(lifecycleOwner, selected -> {
                binding.radioButton.setChecked(selected != null && selected.equals(boundItem));
            });
        }

        void bind(AnyTenFields item) {
            binding.setItem(item);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();

            boundItem = item;
            // Syncs the radio now instead of waiting for the observer, which only runs when the
            // value changes or the owner becomes active. For example, with A selected, rebinding
            // this row to B unchecks it.
            Object selected = viewModel.getSelectedChoice().getValue();
            binding.radioButton.setChecked(selected != null && selected.equals(item));

            // Manual click handling
            binding.radioButton.setOnClickListener(v -> {
                // The click only reports to the view model. The checked state comes back through
                // the row's observer.
                viewModel.toggleSelection(item);
            });

        }
    }
}
