/*
 * Shows two three-column grids of selectable class entries, each backed by its own
 * ChooseClassCartAdapter over the same three values "3", "2", "1". The layout is bound first so
 * that both RecyclerViews exist before their layout managers and adapters are set.
 */
package com.privitro.taolischool.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privitro.taolischool.R;
import com.privitro.taolischool.adapter.ChooseClassCartAdapter;
import com.privitro.taolischool.common.base.BaseActivity;

import java.util.Arrays;

public class TestCatalogActivity extends BaseActivity {

    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.recycler_class_cart1)
    RecyclerView recyclerClassCart1;
    @BindView(R.id.recycler_class_cart2)
    RecyclerView recyclerClassCart2;

    private ChooseClassCartAdapter classCartAdapter1, classCartAdapter2;
    /**
     * Both adapters wrap this one array through Arrays.asList, which gives fixed-size lists backed
     * by the array. A value replaced through one list is therefore seen by the other grid too.
     */
    private String[] list = {"3", "2", "1"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test_catalog);
        ButterKnife.bind(this);

        recyclerClassCart1.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerClassCart2.setLayoutManager(new GridLayoutManager(this, 3));
        classCartAdapter1 = new ChooseClassCartAdapter(this, Arrays.asList(list));
        classCartAdapter2 = new ChooseClassCartAdapter(this, Arrays.asList(list));
        recyclerClassCart1.setAdapter(classCartAdapter1);
        recyclerClassCart2.setAdapter(classCartAdapter2);
    }
}
