/*
 * Click listener bound to the SliderViewPagerAdapter it is given at construction, which it never
 * replaces. It forwards each click and its view to that adapter's onCloseClicked.
 */
package tr.com.jalratro.coinpush.adapters;

import android.view.View;

public final class SliderViewPagerAdapterCloseClickListener
  implements View.OnClickListener
{
  public final SliderViewPagerAdapter adapter;

  public SliderViewPagerAdapterCloseClickListener(SliderViewPagerAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
    this.adapter.onCloseClicked(view);
  }
}
