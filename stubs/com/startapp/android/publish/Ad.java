// Stand-in for the second ad network's ad. No ad service is reached.
package com.startapp.android.publish;

public class Ad {
}
