/*
 * Namespace class nesting showPaperBean, a serializable holder for a paper's id.
 */
package com.galvovex.zhujiangyuantou.bean;

import java.io.Serializable;

public class NewColumn {
    /** A paper the e-paper picker shows. */
    public static class showPaperBean implements Serializable {
        public int id;
    }
}
