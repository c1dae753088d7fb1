/*
 * Orders apps by label with a default-locale Collator, so sorting follows the language's rules
 * rather than raw character codes.
 */
package com.teltavo.modernlauncher;

import java.text.Collator;
import java.util.Comparator;

import com.teltavo.modernlauncher.model.AppInfo;

class AppNameComparator implements Comparator<AppInfo> {
    private final Collator collator = Collator.getInstance();

    public AppNameComparator() {
    }

    public int compare(AppInfo emp1, AppInfo emp2) {
        return collator.compare(emp1.getLabel(), emp2.getLabel());
    }
}
