/*
 * Data bean holding one invoice type as a code name and code value pair.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class InvoiceTypeBean extends BaseBean {

        public String code_name;
        public String code_value;

    }
