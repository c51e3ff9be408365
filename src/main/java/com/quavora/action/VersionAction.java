/*
 * Passes the server's version record, decoded by ModelDriven, to a new VersionUpdate's
 * checkVersion; dealWithLogic routes only the "checkVersion" method name there.
 */
package com.quavora.action;

import com.quavora.po.VersionManager;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.VersionUpdate;

public class VersionAction
{
	//客户请求服务器数据库版本是否是最新的版本
    private void checkVersion(Model model)
    {
    	//analyzing the data
    	VersionManager versionServer = (VersionManager) ModelDriven.getObject(model, VersionManager.class);
    	VersionUpdate versionUpdate = new VersionUpdate();
    	versionUpdate.checkVersion(versionServer);
    }
	public void dealWithLogic(Model model) 
	{
		// Any other method name is ignored.
		if (model.getMethodName().equals("checkVersion")) {
			checkVersion(model);
		}
	}
}
