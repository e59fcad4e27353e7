package app.error;

// Error classes
public class ValidationException extends IllegalArgumentException{}
