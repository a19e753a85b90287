/*
 * Makes and caches the pager's two pages, keyed by page name, so each name yields one fragment
 * instance.
 */
package com.solvevex.app.user.pass;

import com.solvevex.app.base.YMYFragment;

import java.util.HashMap;
import java.util.Map;

public class PassPageFactory {

    private Map<String, YMYFragment> acsFragments = new HashMap<String, YMYFragment>();

    public YMYFragment initFragmentPages(int pos, String title) {

        YMYFragment fragment = acsFragments.get(title);
        // Position 0 builds a SetPassFragment and position 1 a GetPassFragment. Any other position
        // leaves fragment null, and that null is cached and returned.
        if (fragment == null) {
            switch (pos) {
                case 0:
                    fragment= SetPassFragment.create();
                    break;
                case 1:
                    fragment = GetPassFragment.create();
                    break;
            }
            acsFragments.put(title, fragment);
        }
        return fragment;
    }
}
