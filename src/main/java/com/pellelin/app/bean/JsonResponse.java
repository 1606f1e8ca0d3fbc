package com.pellelin.app.bean;

/**
 * 接口返回的状态
 * <p>
 * Every answer of the backend carries "status": "success" or "error".
 */
public final class JsonResponse {

	public enum Status {
		SUCCESS("success"), ERROR("error");

		private final String value;

		Status(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
}
