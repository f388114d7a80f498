create_clock -period <period_ns> -name <clock_name> [get_ports <clock_port>]
