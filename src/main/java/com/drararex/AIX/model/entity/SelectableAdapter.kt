/*
 * Base RecyclerView adapter that keeps the selected item positions in a SparseBooleanArray;
 * subclasses can query isSelected, and toggling or clearing calls notifyItemChanged so the
 * affected rows rebind.
 */
package com.drararex.AIX.model.entity

import android.util.SparseBooleanArray

import androidx.recyclerview.widget.RecyclerView

abstract class SelectableAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    companion object {
        private const val TAG = "SelectableAdapter"
    }

    /**
     * Keys are selected positions; deselected positions are deleted rather than set false, so
     * size() equals the selected count.
     */
    private val selectedItems = SparseBooleanArray()

    fun isSelected(position: Int): Boolean {
        return getSelectedItems().contains(position)
    }

    fun toggleSelection(position: Int) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position)
        } else {
            selectedItems.put(position, true)

        }
        notifyItemChanged(position)
    }

    fun clearSelection() {
        // The positions are copied before clearing, because afterwards there would be none left to
        // notify.
        val selectedItems = getSelectedItems()
        this.selectedItems.clear()
        for (i in selectedItems) {
            notifyItemChanged(i)
        }
    }

    fun getSelectedItemCount(): Int {
        return selectedItems.size()
    }

    fun getSelectedItems(): List<Int> {
        val items = ArrayList<Int>(selectedItems.size())
        for (i in 0 until selectedItems.size()) {
            items.add(selectedItems.keyAt(i))
        }
        return items
    }

}
