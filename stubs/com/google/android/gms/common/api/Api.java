// Stand-in for com.google.android.gms.common.api.Api (Google Play services, not available here):
// names an API a GoogleApiClient can be built with; O is the type of its options.
package com.google.android.gms.common.api;

public final class Api<O> {
}
