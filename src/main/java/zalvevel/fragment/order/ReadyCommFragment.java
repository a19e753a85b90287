/*
 * Shows a fixed layout and loads nothing: loadData is empty, so no request is made.
 */
package zalvevel.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvevex.app.R;

import zalvevel.application.BaseFragment;

public class ReadyCommFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the returned view to container.
        return inflater.inflate(R.layout.fragment_ready_comm, container, false);
    }

    @Override
    protected void loadData() {

    }
}
