/*
 * Connects FavouritesRecyclerViewAdapter's item-click callback to LaunchBaseDrawerActivity: when
 * the adapter reports a tapped Favourite, the activity's _lambda$populateFavourites$25 receives
 * it. The listener just passes the Favourite on, and one new instance is built per lambdaFactory$
 * call.
 */
package com.elrizo.customer.activity;

final class PopulateFavouritesListener25 implements com.elrizo.customer.adapter.FavouritesRecyclerViewAdapter.OnItemClickListener {
  private final com.elrizo.customer.activity.LaunchBaseDrawerActivity activity;

  private PopulateFavouritesListener25(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(com.elrizo.customer.model.Favourite favourite) {
    // The Favourite object from the adapter is passed as is, with no copy or null check, so the
    // activity sees the same instance the adapter holds.
    activity._lambda$populateFavourites$25(favourite);
  }

  private static com.elrizo.customer.adapter.FavouritesRecyclerViewAdapter.OnItemClickListener get$Lambda(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.PopulateFavouritesListener25(activity);
  }

  public static com.elrizo.customer.adapter.FavouritesRecyclerViewAdapter.OnItemClickListener lambdaFactory$(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.PopulateFavouritesListener25(activity);
  }
}
