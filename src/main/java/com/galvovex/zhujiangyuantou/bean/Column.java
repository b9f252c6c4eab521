/*
 * A serializable holder for a column's numeric id.
 */
package com.galvovex.zhujiangyuantou.bean;

import java.io.Serializable;

public class Column implements Serializable {
    public int columnId;
}
