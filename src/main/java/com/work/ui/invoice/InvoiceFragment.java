package com.work.ui.invoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.work.R;
import com.work.base.BaseFragment;
import com.work.ui.invoice.components.InvoiceView;

/**
 * The invoice hub ("代开发票"): its body is an InvoiceView, whose buttons open the order invoices,
 * the person and difference invoices, my invoices, the invoice types and the invoice titles.
 */
public class InvoiceFragment extends BaseFragment {

    private View rootView;

    public static InvoiceFragment newInstance() {
        Bundle args = new Bundle();
        InvoiceFragment fragment = new InvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_invoice, container, false);
            LinearLayout ll_content = (LinearLayout) rootView.findViewById(R.id.ll_content);
            ll_content.addView(new InvoiceView(getActivity(), ll_content),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return rootView;
    }
}
