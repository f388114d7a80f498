# Pins of the PWM example on the fx7a35-cp236 part.
set_property PACKAGE_PIN C3 [get_ports clk]
set_property PACKAGE_PIN D4 [get_ports sw]
set_property PACKAGE_PIN A1 [get_ports led]
set_property IOSTANDARD LVCMOS33 [get_ports {clk led}]
create_clock -period 10.000 -name sys_clk [get_ports clk]
