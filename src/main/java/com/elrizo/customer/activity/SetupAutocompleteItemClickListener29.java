/*
 * Adapts LaunchBaseDrawerActivity to AutocompleteRecyclerViewAdapter.OnItemClickListener, so
 * picking an AutoCompleteAddress row calls the activity's _lambda$setupAutocompleteRecyclerView$29
 * with that address. It pairs with SetupAutocompleteTouchListener28: that class handles touches on
 * the list, and this one handles item selection.
 */
package com.elrizo.customer.activity;

final class SetupAutocompleteItemClickListener29 implements com.elrizo.customer.adapter.AutocompleteRecyclerViewAdapter.OnItemClickListener {
  private final com.elrizo.customer.activity.LaunchBaseDrawerActivity activity;

  private SetupAutocompleteItemClickListener29(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClicked(com.elrizo.customer.model.AutoCompleteAddress address) {
    // The adapter's AutoCompleteAddress is passed on as the same reference, with nothing checked
    // or copied on the way.
    activity._lambda$setupAutocompleteRecyclerView$29(address);
  }

  private static com.elrizo.customer.adapter.AutocompleteRecyclerViewAdapter.OnItemClickListener get$Lambda(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.SetupAutocompleteItemClickListener29(activity);
  }

  public static com.elrizo.customer.adapter.AutocompleteRecyclerViewAdapter.OnItemClickListener lambdaFactory$(com.elrizo.customer.activity.LaunchBaseDrawerActivity activity) {
    return new com.elrizo.customer.activity.SetupAutocompleteItemClickListener29(activity);
  }
}
