/*
 * Pairs a catalogue title and link with the ResumeFile that CateloguePullParser fills for
 * download.
 */
package com.garlador.productcenter.xml;

import com.garlador.productcenter.entity.ResumeFile;

public class Catelogue {
	public String title="";//目录名
	public String url=null;//目录链接
	public ResumeFile resumeFile;
	public ResumeFile getResumeFiles() {
		return resumeFile;
	}
	public void setResumeFiles(ResumeFile resumeFile) {
		this.resumeFile = resumeFile;
	}
	
}
