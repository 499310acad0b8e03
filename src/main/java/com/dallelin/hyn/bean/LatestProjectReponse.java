package com.dallelin.hyn.bean;

import com.dallelin.hyn.net.base.HynBaseResponse;
import java.io.Serializable;

/**
 * Reply of job/customer/project/latest/project.
 */
public class LatestProjectReponse extends com.dallelin.hyn.net.base.HynBaseResponse implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The latest project.
     */
    public static class Data implements Serializable {
        private String id;
        private String projectCode;
        private String projectName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
