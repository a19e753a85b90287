/*
 * Creates the registration pager's fragments on demand and caches them by title, so a repeated
 * request for the same title returns the same instance; position 0 gives RegisterFragment and
 * position 1 gives InviteCodeFragment.
 */
package com.solvevex.app.user.register;

import com.solvevex.app.base.YMYFragment;

import java.util.HashMap;
import java.util.Map;

public class RegisterPageFactory {
    private Map<String, YMYFragment> acsFragments=new HashMap<>();
    public YMYFragment initFragmentPages(int pos,String title){
        YMYFragment fragment= acsFragments.get(title);
        if (fragment==null){
            switch (pos){
                case 0:
                    fragment=RegisterFragment.create();
                    break;
                case 1:
                    fragment=InviteCodeFragment.create();
                    break;
            }
            acsFragments.put(title, fragment);
        }
        return  fragment;
    }
}
