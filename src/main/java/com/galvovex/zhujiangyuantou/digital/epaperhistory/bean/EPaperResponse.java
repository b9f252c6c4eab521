/*
 * Paper list returned by /api/getPapers, as EPaperPresenterImpl loads it.
 */
package com.galvovex.zhujiangyuantou.digital.epaperhistory.bean;

import java.util.List;

public class EPaperResponse {
    public List<Paper> papers;

    public static class Paper {
        public int id;
        public String name;
        public String code;
        public String poster;
        public String lastDate;
    }
}
