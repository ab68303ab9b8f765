/*
 * Drag-to-reorder through ItemTouchHelper: only up and down drags are allowed, each step is passed
 * to the contract as a from/to pair, and the contract hears when a row is picked up and when it is
 * let go. The casts throw ClassCastException if a row's holder is of another type.
 */
package tr.com.jalratro.coinpush.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import tr.com.jalratro.coinpush.adapters.AllSymbolsAdapter;

/**
 * Vertical drag to reorder the rows; no swipe.
 */
public class RecyclerRowMoveCallback extends ItemTouchHelper.Callback {

    private final RecyclerViewRowTouchHelperContract touchHelperContract;

    public RecyclerRowMoveCallback(RecyclerViewRowTouchHelperContract touchHelperContract) {
        this.touchHelperContract = touchHelperContract;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Called once per swap during a drag, not once per gesture; returning true tells
        // ItemTouchHelper the item now sits at the target position, so the contract has to move it
        // in the data.
        touchHelperContract.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            touchHelperContract.onRowSelected((AllSymbolsAdapter.AllSymbolsHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs after the base class has reset the row's view, when the drag and its settle
        // animation end.
        touchHelperContract.onRowClear((AllSymbolsAdapter.AllSymbolsHolder) viewHolder);
    }

    public interface RecyclerViewRowTouchHelperContract {

        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(AllSymbolsAdapter.AllSymbolsHolder myViewHolder);

        void onRowClear(AllSymbolsAdapter.AllSymbolsHolder myViewHolder);
    }
}
