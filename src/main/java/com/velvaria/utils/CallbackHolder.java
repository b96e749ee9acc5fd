package com.velvaria.utils;

/**
 * Callbacks that list adapters send back to their screen. ItemActionListener carries the actions
 * of several kinds of rows; each screen overrides the ones its adapter sends, the others do
 * nothing.
 */
public class CallbackHolder {

    public interface ItemActionListener {

        /** An action (index) on the row at position. */
        default void onAction(int position, int index) {
        }

        /** The row at position asks to be deleted. */
        default void onDelete(int position, int id) {
        }

        default void onItemAction(int position, int action) {
        }

        /** A choice row: its position, kind, and the chosen value and its label. */
        default void onItemAction(int position, int type, String value, String label) {
        }

        default void onActionClick(int type, int position, String imageId, String itemId) {
        }
    }

    public interface OnItemActionListener {

        /** Action 0 deletes the row at position, 1 marks it read. */
        void onItemAction(int position, int action);
    }
}
