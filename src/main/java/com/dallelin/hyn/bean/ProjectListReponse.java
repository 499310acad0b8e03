/*
 * Maps the reply of the customer project list: the envelope fields come from HynBaseResponse and
 * data holds the projects, each only an id, a code and a name. Both classes implement
 * Serializable, so every field added to them must be serializable too.
 */
package com.dallelin.hyn.bean;

import com.dallelin.hyn.net.base.HynBaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of customer/project/list.
 */
public class ProjectListReponse extends com.dallelin.hyn.net.base.HynBaseResponse implements Serializable {
    /**
     * Stays null unless the reply sets it, so callers must check it before iterating.
     */
    private List<ProjectItem> data;

    public List<ProjectItem> getData() {
        return data;
    }

    public void setData(List<ProjectItem> data) {
        this.data = data;
    }

    /**
     * A project of the customer.
     */
    public static class ProjectItem implements Serializable {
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
