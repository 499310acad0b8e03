/*
 * Reuses ProjectListReponse.ProjectItem as its data, so the latest project has the same fields as
 * a list entry.
 */
package com.dallelin.hyn.bean;

import com.dallelin.hyn.net.base.HynBaseResponse;
import java.io.Serializable;

/**
 * Reply of job/customer/project/latest/project: one project, as in the project list.
 */
public class LatestProjectReponse extends com.dallelin.hyn.net.base.HynBaseResponse implements Serializable {
    private ProjectListReponse.ProjectItem data;

    public ProjectListReponse.ProjectItem getData() {
        return data;
    }

    public void setData(ProjectListReponse.ProjectItem data) {
        this.data = data;
    }
}
