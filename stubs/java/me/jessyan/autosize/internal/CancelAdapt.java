// Stand-in for AndroidAutoSize's CancelAdapt (me.jessyan.autosize.internal, not served by any registry): the marker
// an activity implements to opt out of density adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
