/*
 * Routes RecentLocationRecyclerViewAdapter item clicks into LaunchBaseDrawerActivity: the adapter
 * calls onItemClicked with the chosen RecentLocation, and this passes it to
 * _lambda$populateRecentLocations$26. Note the callback is named onItemClicked here, while the
 * favourites adapter uses onItemClick, so the two listener interfaces are not interchangeable.
 */
package com.elrizo.customer.activity;

final class PopulateRecentLocationsListener26 implements com.elrizo.customer.adapter.RecentLocationRecyclerViewAdapter.OnItemClickListener {
  private final com.elrizo.customer.activity.LaunchBaseDrawerActivity activity;

  private PopulateRecentLocationsListener26(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClicked(com.elrizo.customer.model.RecentLocation location) {
    // The location goes through unchanged; the wrapper neither reads it nor checks it for null.
    activity._lambda$populateRecentLocations$26(location);
  }

  private static com.elrizo.customer.adapter.RecentLocationRecyclerViewAdapter.OnItemClickListener get$Lambda(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.PopulateRecentLocationsListener26(activity);
  }

  public static com.elrizo.customer.adapter.RecentLocationRecyclerViewAdapter.OnItemClickListener lambdaFactory$(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.PopulateRecentLocationsListener26(activity);
  }
}
