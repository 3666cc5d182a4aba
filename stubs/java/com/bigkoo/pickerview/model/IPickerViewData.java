// Stand-in for Android-PickerView's IPickerViewData (com.bigkoo.pickerview, not served by any registry): an item
// that gives the text a picker shows for it.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
