/*
 * SAX handler that turns an environment configuration document into a list of EnvironmentBean
 * objects. startDocument creates the list, and each Environment start element creates a fresh
 * bean. characters collects text into a shared buffer, and the end of each known child element
 * copies the trimmed buffer into the matching bean field before clearing it. The end of
 * Environment appends the bean to the list. Read the result with getEnvironments after parsing,
 * since it is null until startDocument runs.
 */
package com.pellelin.app.util;

import java.util.ArrayList;
import java.util.List;

import com.pellelin.app.bean.EnvironmentBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 运行环境配置文件解析类
 */
public final class EnvironmentXmlHandler extends DefaultHandler {

	private List<EnvironmentBean> environments;
	private EnvironmentBean currentEnvironment;
	/**
	 * The buffer is cleared only after a recognised field, so whitespace before a field is dropped
	 * by trim, while text inside unrecognised elements is carried into the next field's value.
	 */
	private StringBuffer textBuffer = new StringBuffer();

	public List<EnvironmentBean> getEnvironments() {
		return environments;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		textBuffer.append(ch, start, length);
		super.characters(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Matching uses localName, which SAX fills in only when the parser is namespace-aware.
		if (localName.equals("Environment")) {
			environments.add(currentEnvironment);
		} else if (localName.equals("Name")) {
			currentEnvironment.setName(textBuffer.toString().trim());
			textBuffer.setLength(0);
		} else if (localName.equals("AppHostIp")) {
			currentEnvironment.setAppHostIp(textBuffer.toString().trim());
			textBuffer.setLength(0);
		} else if (localName.equals("ShareUrl")) {
			currentEnvironment.setShareUrl(textBuffer.toString().trim());
			textBuffer.setLength(0);
		} else if (localName.equals("LoanCasUrl")) {
			currentEnvironment.setLoanCasUrl(textBuffer.toString().trim());
			textBuffer.setLength(0);
		} else if (localName.equals("LoanStService")) {
			currentEnvironment.setLoanStService(textBuffer.toString().trim());
			textBuffer.setLength(0);
		} else if (localName.equals("SecondHandLoanUrl")) {
			currentEnvironment.setSecondHandLoanUrl(textBuffer.toString().trim());
			textBuffer.setLength(0);
		} else if (localName.equals("LicenseUploadUrl")) {
			currentEnvironment.setLicenseUploadUrl(textBuffer.toString().trim());
			textBuffer.setLength(0);
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void startDocument() {
		environments = new ArrayList<EnvironmentBean>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Environment")) {
			currentEnvironment = new EnvironmentBean();
		}
		super.startElement(uri, localName, qName, attributes);
	}
}
