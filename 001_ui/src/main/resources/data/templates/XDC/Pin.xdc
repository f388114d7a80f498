set_property PACKAGE_PIN <pin> [get_ports <port>]
set_property IOSTANDARD <standard> [get_ports <port>]
