/*
 * Creates and caches the login page fragments by tag, so a repeated request for the same tag
 * returns the instance built the first time.
 */
package com.solvevex.app.user.login;

import com.solvevex.app.base.YMYFragment;

import java.util.HashMap;
import java.util.Map;

public class PageFactory {
    private Map<String,YMYFragment> acsFragments = new HashMap<String,YMYFragment>();
    public YMYFragment initFragmentPages(int pos,String tagTitle){
        YMYFragment fragment = acsFragments.get(tagTitle);
        // The position chooses the fragment type: 0 gives PassLoginFragment and 1 gives
        // PhoneLoginFragment. Any other position leaves null, which is stored and returned, so the
        // lookup misses again the next time.
        if(fragment == null){
            switch (pos){
                case 0:
                    fragment = PassLoginFragment.create();
                    break;
                case 1:
                    fragment = PhoneLoginFragment.create();
                    break;
                default:
                    break;
            }
            acsFragments.put(tagTitle,fragment);
        }
        return fragment;
    }
}
