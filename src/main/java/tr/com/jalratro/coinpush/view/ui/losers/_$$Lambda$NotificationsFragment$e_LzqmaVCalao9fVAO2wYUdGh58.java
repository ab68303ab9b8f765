package tr.com.jalratro.coinpush.view.ui.losers;

import androidx.lifecycle.Observer;

import tr.com.jalratro.coinpush.model.SymbolItem;

/**
 * Observer that casts each emitted value to SymbolItem before handing it to the fragment; a null
 * value passes the cast as null.
 */
public final class _$$Lambda$NotificationsFragment$e_LzqmaVCalao9fVAO2wYUdGh58 implements Observer {
   public final NotificationsFragment f$0;

   public _$$Lambda$NotificationsFragment$e_LzqmaVCalao9fVAO2wYUdGh58(final NotificationsFragment fragment) {
      this.f$0 = fragment;
   }

   @Override
   public final void onChanged(final Object value) {
      this.f$0._lambda$getViewModelData$9$NotificationsFragment((SymbolItem)value);
   }
}
